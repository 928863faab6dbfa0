/*
 * Shows one target label above a list of info details. newInstance takes only the first
 * CollectionInfo it is given and copies its target and details into both the fields and the
 * arguments bundle. onCreateView reads the bundle back into the fields, and setupViews then fills
 * the text view and the RecyclerView. The binding is inflated lazily from the fragment's own
 * layoutInflater on first access.
 */
package com.my.infocollectionchecklist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.checklist.InfoAdapter
import app.order.CollectionInfo
import app.order.InfoDetails
import binding.FragmentInfoDetailsBinding
import viewmodel.ChecklistViewModel

class TargetInfoFragment : Fragment() {
    private val binding by lazy { FragmentInfoDetailsBinding.inflate(layoutInflater) }
    /**
     * Default of one placeholder row, which is shown only when the fragment has no arguments, for
     * example when it is built by its constructor instead of newInstance.
     */
    var infoList: List<InfoDetails> = ArrayList<InfoDetails>().apply {
        add(InfoDetails(
            name = "name",
            scene = "scene",
            status = "status",
            content = "content"
        ))
    }

    private val checklistVM: ChecklistViewModel by activityViewModels()

    var usedTarget = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            usedTarget = it.getString(ARG_TARGET, "")
            // The bundle holds an ArrayList, written by newInstance, so it reads back as a List of
            // InfoDetails.
            infoList = it.getSerializable(ARG_LIST) as List<InfoDetails>
        }
        setupViews()
        return binding.root

    }

    private fun setupViews() {
        binding.tvInfoTarget.setText(usedTarget)
        binding.rvTitleInfo.run {
            adapter = InfoAdapter().apply {
                submitList(infoList)
                setOnItemClickListener { adp, v, position -> }
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    companion object {
        private const val ARG_TARGET = "usedTarget"
        private const val ARG_LIST = "infoList"

        fun newInstance(listData: List<CollectionInfo>) = TargetInfoFragment().apply {
            // An empty input gives a blank target and no rows, which avoids indexing an empty
            // list.
            if (listData.isEmpty()) {
                usedTarget = ""
                infoList = ArrayList()
            } else {
                // Only the first entry is used; with three CollectionInfo items, the second and
                // third are never shown.
                usedTarget = listData[0].userTarget
                infoList = listData[0].infos
            }
            // Kept in the arguments too, so a fragment that the system recreates shows them again.
            arguments = bundleOf(ARG_TARGET to usedTarget, ARG_LIST to ArrayList(infoList))

        }
    }

    override fun onStop() {
        super.onStop()
    }
}
