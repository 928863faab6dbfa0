/*
 * Lists table templates grouped into categories, with one tab per category and a two-column grid
 * of that category's templates. Categories come from the bundled table.json asset, merged with
 * favorite flags from the categories previously saved in the database, and each rebuilt category
 * is saved back. Tapping a template does one of two things: download entries have their asset
 * copied into the app directory after a storage permission check, and other entries open
 * EditExcelActivity if the VIP rules allow. User tab selection and the shared HomeViewModel's
 * selected tab both set selectPostion, which every click handler uses to find the current
 * category.
 */
package com.tordevik.maketable.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tordevik.maketable.R;
import com.tordevik.maketable.activity.EditExcelActivity;
import com.tordevik.maketable.ad.PermissionHelper;
import com.tordevik.maketable.adapter.TableGridAdapter;
import com.tordevik.maketable.model.DatabaseManager;
import com.tordevik.maketable.model.SortTable;
import com.tordevik.maketable.model.TableModel;
import com.tordevik.maketable.model.TableModelQuery;
import com.tordevik.maketable.view.SaveDialog;
import com.tordevik.requestpermissiontip.PermissionDialog;
import com.tordevik.requestpermissiontip.PermissionItem;
import com.tordevik.userpay.VipPermission;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActivityStyler;
import app.util.SelectionListener;
import util.FavoriteClickListener;
import app.util.AssetUtils;
import app.util.StoragePaths;
import viewmodel.HomeViewModel;
import feature.FeatureGate;
import feature.FeatureType;
import kotlin.Pair;

public class MuFragment extends Fragment {
    private View rootView;
    private Context mcontext;
    /**
     * Categories currently shown, rebuilt from table.json on each reload and kept in tab order.
     */
    private List<SortTable> sortTables = new ArrayList<SortTable>();

    @BindView(R.id.table_recycler)
    RecyclerView table_recycler;
    private TabLayout tabLayout;
    private TableGridAdapter tableAdapter;
    private HomeViewModel mainModel;
    /**
     * Index of the current category in sortTables; it must stay below sortTables.size() or the get
     * calls throw.
     */
    private int selectPostion = 0;
    /**
     * Categories last read from the database, used to carry favorite flags and existing records
     * into the rebuilt list.
     */
    private List<SortTable> origanlSortTables = new ArrayList<>();
    /**
     * Kept so onRequestPermissionsResult can dismiss the notice once the user answers.
     */
    private PermissionDialog permissionNoticeDialog;

    /**
     * reloadTables must run before setupTabs and the adapter creation, because both read
     * sortTables; with selectPostion at 0, at least one category must be loaded or get(0) throws.
     */
    private void setupRecycler(){
        reloadTables();
        setupTabs();
        table_recycler.setLayoutManager(new GridLayoutManager(mcontext, 2));
        // The adapter starts with the current category's templates; tab changes later swap the
        // list through setTableModels.
        tableAdapter = new TableGridAdapter(mcontext, sortTables.get(selectPostion).getTableModelList());
        table_recycler.setAdapter(tableAdapter);
        tableAdapter.setClickListener(new SelectionListener() {
            @Override
            public void onSelected(int position) {
                // The category is looked up again at click time, so position is read against the
                // list of the tab selected now.
                SortTable sortTable = sortTables.get(selectPostion);
                List<TableModel> tableModels = sortTable.getTableModelList();

                TableModel table = tableModels.get(position);
                // Download entries are copied to storage instead of being opened.
                if(table.isDownload()){
                    String[]permissions= new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // When the check fails, the click ends here and the user must tap again. The
                    // lambda given to the helper requests storage permission with code 2000 and
                    // shows a notice dialog with one row per permission item it receives.
                    if (!PermissionHelper.checkPermissions(getActivity(), "request1",
                            permissions,
                            items -> {
                                requestPermissions(permissions, 2000);
                                List<PermissionItem> itemList = new ArrayList<>();
                                for (PermissionHelper.PermissionItem it : items) {
                                    itemList.add(new PermissionItem("下载表格文件和读取历史表格文件申请" + it.getTitle() + "权限",
                                            it.getDetail(),
                                            it.getSourceId()));
                                }
                                permissionNoticeDialog = new PermissionDialog(requireContext());
                                permissionNoticeDialog.setData(itemList).show();
                            },
                            new String[]{"需要存储权限用于下载表格文件和读取历史表格文件"})) {
                        return;
                    }
                    // Marking the template as favorite and saving its category lets isItemChecked
                    // restore the flag on the next reload.
                    table.setFavorite(true);
                    // The asset path is the category name, a slash, then the template name; for
                    // example, category "A" and template "b.xlsx" give "A/b.xlsx". The dialog
                    // reports the app directory plus this path as the saved location.
                    String sourceFileName = table.getTabname() + "/" + table.getName();

                    String targetDirPath =  StoragePaths.getAppDir(mcontext);
                    AssetUtils.copyAssetFile(targetDirPath, sourceFileName,mcontext);

                    SaveDialog saveDialog = new SaveDialog(mcontext,2131821760);
                    saveDialog.show();
                    saveDialog.updateContent(false,targetDirPath+"/"+sourceFileName);
                    saveDialog.setSaveClickSure(v -> saveDialog.dismiss());

                    // Saves the category whose template flag was just changed.
                    DatabaseManager.getInstance().getDaoSession().insertOrReplace(sortTable);

                    // Hands the list to the adapter again so the changed favorite flag is redrawn.
                    tableAdapter.setTableModels(sortTables.get(selectPostion).getTableModelList());
                    return;
                }
                // The template opens when it needs no VIP, or when either the feature gate or
                // VipPermission allows it; otherwise the gate's message is shown as a toast.
                Pair<Boolean, String> vipInfo = FeatureGate.checkFeature(FeatureType.AllTemplate);
                if (table.isNeedVip()&&!vipInfo.getFirst() && !VipPermission.checkPermission()) {
                    Toast.makeText(getActivity(),vipInfo.getSecond(),Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mcontext, EditExcelActivity.class);
                intent.putExtra("title", table.getName());
                // name and excelFilePath carry the same category/template path, while title and
                // excelFileName carry the bare template name.
                intent.putExtra("name", table.getTabname()+"/"+table.getName());
                intent.putExtra("excelFilePath", table.getTabname()+"/"+table.getName());
                intent.putExtra("excelFileName", table.getName());
                startActivity(intent);
            }
        });

        tableAdapter.setFavotiveClickListener(new FavoriteClickListener() {
            @Override
            public void onFavoriteClick(int position) {

                // Toggles the favorite flag and saves the category, so isItemChecked returns the
                // new flag when tables are reloaded.
                SortTable sortTable = sortTables.get(selectPostion);
                List<TableModel> tableModels = sortTable.getTableModelList();
                TableModel table = tableModels.get(position);
                if(table.isFavorite()){
                    table.setFavorite(false);
                }else{
                    table.setFavorite(true);
                }
                DatabaseManager.getInstance().getDaoSession().insertOrReplace(sortTable);
                tableAdapter.setTableModels(sortTables.get(selectPostion).getTableModelList());

            }
        });
    }
    /**
     * The selected style is bold in the accent color, and the unselected style is normal weight in
     * another color. The label is reset from the tab's text each time. The tab must carry the
     * custom view from createTabView; otherwise getCustomView returns null and this throws.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if(isSelected){
            TextView text = tab.getCustomView().findViewById(R.id.tab_item_textview);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            text.setTextColor(mcontext.getResources().getColor(com.kongzue.dialogx.R.color.colorAccent));
            text.setText(tab.getText());
        }else{
            TextView text = tab.getCustomView().findViewById(R.id.tab_item_textview);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            text.setTextColor(mcontext.getResources().getColor(2131034150));
            text.setText(tab.getText());
        }
    }

    /**
     * Finds the saved category by name, then the template by name, and returns its favorite flag.
     * It returns false when either is not found, so templates new to the database start
     * unfavorited. Only the first category with a matching name is searched for the template.
     */
    public final boolean isItemChecked(String currentSortTableName,String currentItemName){
        for(int i=0;i<origanlSortTables.size();i++){
            if(currentSortTableName.equals(origanlSortTables.get(i).getName())){
                List<TableModel> tableModels = origanlSortTables.get(i).getTableModelList();
                for(int j=0;j<tableModels.size();j++){
                    if(currentItemName.equals(tableModels.get(j).getName())){
                        return tableModels.get(j).isFavorite();
                    }
                }
            }
        }
        return false;
    }

    /**
     * If a saved category has this name, its template list is replaced and that same object is
     * returned, so insertOrReplace updates the existing record. Otherwise a new SortTable is built
     * with a null first argument. This mutates the object held in origanlSortTables.
     */
    public final SortTable findOrCreateTable(String currentSortTableName,List<TableModel>tableModels){
        for(int i=0;i<origanlSortTables.size();i++){
            if(currentSortTableName.equals(origanlSortTables.get(i).getName())){
                origanlSortTables.get(i).setTableModelList(tableModels);
                return origanlSortTables.get(i);
            }
        }
        return new SortTable(null,currentSortTableName,tableModels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427622, container, false);
        // The ViewModel is scoped to the activity, so the selected template tab is shared with
        // anything else using the activity's HomeViewModel.
        mainModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        tabLayout = rootView.findViewById(R.id.tab_layout);

        // Assigned directly by findViewById, so the field is set before setupRecycler uses it.
        table_recycler = rootView.findViewById(R.id.table_recycler);
        // mcontext must be set before setupRecycler, which uses it for the database query, layout
        // manager and adapter.
        mcontext = getActivity();
        setupRecycler();
        return rootView;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Reloads categories and favorite flags from the database and table.json each time the
            // fragment is shown again.
            reloadTables();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses the notice whatever the result; the grid tap has to be repeated to perform the
        // download.
        if (permissionNoticeDialog!= null){
            permissionNoticeDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.setPadding(0,ActivityStyler.getStatusBarHeight(requireContext())+15,0,0);
    }

    /**
     * Parses table.json as an array of categories, each with a name and a "des" array of templates
     * that have name, download and needVip fields. For each category it builds TableModels, taking
     * each icon from the category's icon id array by template index. Favorite state is carried
     * over through isItemChecked. Each category is then appended to sortTables and saved.
     */
    public final void loadTableJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = getResources().getAssets().open("table.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            // Line breaks are dropped while joining, which JSON does not need between tokens.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            inputStreamReader.close();
            inputStream.close();

            String json = stringBuilder.toString();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String sortName = obj.getString("name");
                JSONArray des = obj.getJSONArray("des");
                List<TableModel> tableModelList = new ArrayList<>();


                for (int j = 0; j < des.length(); j++) {
                    JSONObject desObj = des.getJSONObject(j);
                    // The icon array must hold at least as many entries as des, or
                    // tableDrawableIds[j] throws an ArrayIndexOutOfBoundsException, which this
                    // catch does not handle.
                    int[] tableDrawableIds = AssetUtils.getMenuIconIds(sortName);
                    String name = desObj.getString("name");
                    int drawableId = tableDrawableIds[j];
                    boolean download = desObj.getBoolean("download");
                    // Every template of a category is checked before findOrCreateTable replaces
                    // that saved category's list, which isItemChecked reads.
                    boolean checked = isItemChecked(sortName,name);
                    boolean needVip = desObj.getBoolean("needVip");
                    TableModel tableModel = new TableModel(null , sortName, name, drawableId, download , checked, needVip);
                    tableModelList.add(tableModel);
                }

                SortTable sortTable = findOrCreateTable(sortName,tableModelList);
                sortTables.add(sortTable);
                DatabaseManager.getInstance().getDaoSession().insertOrReplace(sortTable);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the tab item layout without a parent and labels it with the category name at this
     * position.
     */
    public final View createTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(2131427655, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(sortTables.get(position).getName());
        return view;
    }
    /**
     * Adds one tab per category, then gives each tab a custom view, which must exist before
     * updateTabStyle runs. It then follows both user tab selection and the shared ViewModel's
     * selected tab.
     */
    public final void setupTabs() {
        for (int i = 0;i<sortTables.size();i++) {
            tabLayout.addTab(tabLayout.newTab().setText(sortTables.get(i).getName()));
        }
        for (int i = 0; i < sortTables.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        // TabLayout selects the first tab added, before the listener below is registered, so that
        // tab is styled here by hand.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()),true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab,true);
                // The tab index matches the sortTables index because tabs were added in list
                // order.
                selectPostion = tabLayout.getSelectedTabPosition();
                tableAdapter.setTableModels(sortTables.get(selectPostion).getTableModelList());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mainModel.getSelectedTemplateTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // position must be a valid tab index. Restyling and resetting selectPostion here
                // also covers a position that is already selected, where selectTab reaches
                // onTabReselected instead of onTabSelected.
                updateTabStyle(tabLayout.getTabAt(position),true);
                tabLayout.selectTab(tabLayout.getTabAt(position));
                selectPostion = position;
                tableAdapter.setTableModels(sortTables.get(position).getTableModelList());

            }
        });
    }

    /**
     * Replaces the saved-category snapshot from the database, treating null as empty, then clears
     * sortTables and refills it from table.json. origanlSortTables must be set first because
     * loadTableJson reads it.
     */
    public final void reloadTables(){
        List<SortTable> list = TableModelQuery.loadAllTableModels(mcontext);
        if(list == null){
            list = new ArrayList<>();
        }
        origanlSortTables = list;
        sortTables.clear();
        loadTableJson();
    }

}
