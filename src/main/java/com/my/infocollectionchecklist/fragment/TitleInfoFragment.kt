/*
 * Lists titles, and tapping one publishes its bean type and beans to the ChecklistViewModel shared
 * by the activity, so other fragments of that activity can react. The list arrives through
 * newInstance, is copied into the arguments, and is read back in onCreateView before setupViews
 * builds the adapter. mTitleInfoAdapter is assigned only in setupViews, so reading it before the
 * view is created throws.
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
import app.checklist.TitleAdapter
import app.order.TitleInfo
import binding.FragmentPersonalInfoCollectionChecklistBinding
import viewmodel.BeanType
import viewmodel.ChecklistViewModel

class TitleInfoFragment : Fragment() {
    var titleInfoList: List<TitleInfo> = ArrayList()

    private val binding by lazy { FragmentPersonalInfoCollectionChecklistBinding.inflate(layoutInflater) }
    lateinit var mTitleInfoAdapter: TitleAdapter

    private val checklistVM: ChecklistViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the key is absent, titleInfoList keeps its current value, which is empty by default.
        arguments?.getSerializable(ARG_LIST)?.let { titleInfoList = it as List<TitleInfo> }
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        mTitleInfoAdapter = TitleAdapter().apply {
            submitList(titleInfoList)
            setOnItemClickListener { adp, v, position ->
                adp.getItem(position)?.let {
                    // currentType is written before collectionList, so code that reads currentType
                    // when collectionList changes sees the tapped item's type.
                    checklistVM.currentType.value = it.beanType
                    // Both listed types store the same beans; for any other type only currentType
                    // changes.
                    when (it.beanType) {
                        BeanType.TitleInfo -> checklistVM.collectionList.value = it.beans
                        BeanType.InfoDetails -> checklistVM.collectionList.value = it.beans
                    }
                }
            }
        }
        binding.rvTitleInfo.run {
            adapter = mTitleInfoAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    companion object {
        private const val ARG_LIST = "titleInfoList"

        /**
         * The list is kept in the arguments, so a fragment that the system recreates shows it
         * again, and is read when the view is created.
         */
        fun newInstance(listData: List<TitleInfo>) = TitleInfoFragment().apply {
            // Setting the field is redundant when arguments exist, because onCreateView replaces
            // it from the bundle.
            titleInfoList = listData
            arguments = bundleOf(ARG_LIST to ArrayList(listData))
        }
    }

    override fun onStart() {
        super.onStart()
    }



    override fun onStop() {
        super.onStop()
    }



}
