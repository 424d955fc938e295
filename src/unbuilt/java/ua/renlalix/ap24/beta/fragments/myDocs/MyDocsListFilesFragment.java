/*
 * Lists the user's document files grouped by category in an expandable list, with every group
 * expanded. The groups and an optional key come from the fragment arguments. An empty key falls
 * back to the default key. Activity results for request codes 36 and 2000 upload a file into the
 * group at selectedGroupIndex through SaveFileTask. While the fragment is resumed it listens on
 * the Bus for DocumentEvent. A successful event removes the named file from its group, and every
 * event posts RefreshListRunnable to the UI thread.
 */
package ua.renlalix.ap24.beta.fragments.myDocs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.event.docs.DocumentEvent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.myDocs.model.FileGroup;
import ua.renlalix.ap24.beta.utils.FileUtils;

public class MyDocsListFilesFragment extends BaseFragment implements Bus.Subscriber {
    ArrayList<FileGroup> groups;
    private String key;
    private ExpandableListView listView;
    public String fileName;
    GroupsAdapter adapter;
    int selectedGroupIndex;

    private void expandAllGroups() {
        // Expansion must be repeated after groups are added, because a new group starts collapsed.
        if (groups != null && listView != null) {
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    private void saveFile(Uri uri, String s, boolean isGallery) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("category", s);
        if (isGallery) {
            // For gallery picks a fresh name is built from the user id minus its first five
            // characters; otherwise the fileName field must already have been set before the
            // result arrived.
            fileName = FileUtils.buildFileName(AppHelper.getUserId().substring(5), null);
        }
        mParams.put("fileName", fileName);
        SaveFileTask saveFileTask = new SaveFileTask(this, "mydocs_save_file", getActivity(), mParams, key);
        // An empty map is passed as the second argument; the category and file name travel in
        // mParams given to the constructor.
        saveFileTask.execute(uri, new HashMap<String, String>(), isGallery);

    }

    private void removeFile(String deletingFileName) {
        if (groups != null) {
            for (FileGroup group : groups) {
                for (int i = 0; i < group.getFiles().size(); i++) {
                    // Only the first match is removed, and the method returns at once; a name that
                    // appears in several groups stays in the others.
                    String fileName = (String) group.getFiles().get(i);
                    if (fileName.equals(deletingFileName)) {
                        group.getFiles().remove(i);
                        return;
                    }

                }
            }
        }
    }

    public void addGroup(String name) {
        // Group names are kept unique: a duplicate only shows a message, and nothing happens while
        // groups is null.
        if (groups != null) {
            for (FileGroup group : groups) {
                if (group.getName().equals(name)) {
                    AppHelper.showMessage((Context) getActivity(), (CharSequence) fragmentEnvironment.getString(R.string.сategory_already_exists));
                    return;
                }
            }
            groups.add(new FileGroup(name));
            adapter.notifyDataSetChanged();
            expandAllGroups();
        }

    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        getSupportActionBar().a(R.layout.bar_header_my_docs);
        ((ImageView)getSupportActionBar().a().findViewById(R.id.ivAddNewGroup)).setOnClickListener(new AddGroupListener(this));
    }

    @Override
    protected void setTitle(TextView textView) {
        textView.setText(R.string.docs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 36: {
                        if (data.getData() != null) {
                            // The picked content URI is uploaded as a gallery file; a result
                            // without data is ignored.
                            saveFile(data.getData(), groups.get(selectedGroupIndex).getName(), true);
                        }
                        break;
                    }
                    case 2000: {
                        // This code expects the file to already exist under FileUtils.directory
                        // with the current fileName.
                        saveFile(Uri.fromFile(new File(FileUtils.directory + fileName)), groups.get(selectedGroupIndex).getName(), false);
                        break;
                    }
                }
                break;
            default:
                // A cancelled or failed 2000 result deletes the pending file by fileName under
                // App.filesPath.
                if (requestCode == 2000) {
                    File f = new File(App.filesPath + fileName);
                    f.delete();
                }
                break;
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.mydocs_list_filese_fragment, null);
        // The adapter is built on this same list, so changes to groups show after
        // notifyDataSetChanged or a refresh.
        groups = (ArrayList<FileGroup>) getArguments().getSerializable("models");
        key = getArguments().getString("key");
        if (StringUtils.isEmpty(key)) {
            key = AppHelper.getDefaultKey();
        }
        listView = (ExpandableListView) view.findViewById(R.id.expListView);
        adapter = new GroupsAdapter(groups, this, inflater);
        listView.setAdapter(adapter);
        expandAllGroups();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so events are only handled
        // while the fragment is in the foreground.
        Bus.getInstance().unregister(MyDocsListFilesFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.getInstance().register(MyDocsListFilesFragment.this, DocumentEvent.class.getSimpleName());
    }

    @Override
    public void onEvent(BusEvent aEvent) {
        if (aEvent instanceof DocumentEvent) {
            try {
                if (!((DocumentEvent) aEvent).isFailed()) {
                    removeFile(((DocumentEvent) aEvent).getFileName());
                }
                // Events may arrive off the UI thread, so the refresh is posted with
                // runOnUiThread; the list is refreshed even for failed events.
                getActivity().runOnUiThread(new RefreshListRunnable(MyDocsListFilesFragment.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
