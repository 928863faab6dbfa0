/*
 * A horizontal picker bar for either colours or font sizes, wrapping a RecyclerView from an
 * inflated layout. A boolean styleable attribute chooses between a ColorAdapter and a
 * FontSizeAdapter. Whichever adapter is used, its selection events pass through to a single
 * SelectionListener that callers set on this view.
 */
package com.tordevik.maketable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;
import com.tordevik.maketable.adapter.ColorAdapter;
import com.tordevik.maketable.adapter.FontSizeAdapter;

import app.util.SelectionListener;

public class FontColorView extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Chooses the adapter in setupRecyclerView: true gives the colour adapter and false the
     * font-size adapter.
     */
    private boolean isFontColor = false;

    public FontColorView(Context context) {
        super(context);
    }

    public FontColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the layout, reads the attribute and builds the list. The
     * other two leave recyclerView and context unset.
     */
    public FontColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = View.inflate(getContext(), R.layout.font_and_color, this);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.FontColorView);

        // Index 0 is the first attribute in the FontColorView styleable, and it defaults to false,
        // which gives the font-size list.
        isFontColor = tArray.getBoolean(0, false);

        tArray.recycle();
        recyclerView = layout.findViewById(R.id.my_list);
        this.context = context;
        // Runs last, because it needs both recyclerView and isFontColor to have been set above.
        setupRecyclerView();
    }


    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        if (isFontColor) {
            ColorAdapter cadapter = new ColorAdapter(context);
            recyclerView.setAdapter(cadapter);
            cadapter.setClickListener(new SelectionListener() {
                @Override
                public void onSelected(int position) {
                    // The field is read when the selection happens, so a listener set after
                    // construction still receives events.
                    if (listViewClickListener != null) {
                        listViewClickListener.onSelected(position);
                    }
                }
            });
        } else {
            FontSizeAdapter adapter = new FontSizeAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(new SelectionListener() {
                @Override
                public void onSelected(int position) {
                    if (listViewClickListener != null) {
                        listViewClickListener.onSelected(position);
                    }
                }
            });
        }
    }

    /**
     * Stays null until setListViewClickListener is called, and selections made before then are
     * dropped.
     */
    private SelectionListener listViewClickListener;

    public void setListViewClickListener(SelectionListener listener) {
        this.listViewClickListener = listener;
    }

}
