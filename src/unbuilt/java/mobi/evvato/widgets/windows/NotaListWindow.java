/*
 * Shows a dialog listing notes, with one inflated row per note. Each row shows the file's name as
 * a link and has a button. Tapping the name offers a chooser of apps that can view the file, and
 * the button opens a web page for the note's transaction index. Calling show builds the whole view
 * tree again and stores the new dialog in a field.
 */
package mobi.evvato.widgets.windows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvato.LayoutIds;
import mobi.evvato.ResId;
import mobi.evvato.model.Nota;

public class NotaListWindow {

    Activity mAct;
    private List<Nota> notas = new ArrayList<>();
    private AlertDialog dialog;

    /**
     * The list passed in replaces the field's initial empty list. A null list would fail at the
     * loop when the view is built.
     */
    public NotaListWindow(Activity act, List<Nota> notas){
        this.mAct = act;
        this.notas = notas;
    }

    private View getCtListView(){
        LinearLayout layout = new LinearLayout(mAct);
        layout.setOrientation(LinearLayout.VERTICAL);

        for (final Nota nota: notas){
            View itemLayout = (View) ((LayoutInflater)mAct.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_list_nota, null);

            TextView tvFname = (TextView)itemLayout.findViewById(ResId.tvFname);
            // The link text is the part of the path after its last slash, so "/sdcard/a/x.pdf"
            // shows "x.pdf". A path with no slash shows in full, because lastIndexOf returns -1
            // and substring then starts at 0.
            tvFname.setText(Html.fromHtml("<a href='file://" + nota.getFilePath() + "'>" + nota.getFilePath().substring(nota.getFilePath().lastIndexOf("/")+1) + "</a>"));

            tvFname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.fromFile(new File(nota.getFilePath())));
                    Intent chooser = Intent.createChooser(intent, "Выберете приложение для просмотре файла:");
                    mAct.startActivity(chooser);
                }
            });
            itemLayout.findViewById(ResId.btnShowTx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blockchain.info/tx-index/" + nota.getTxIndex()));
                    mAct.startActivity(i);
                }
            });
            layout.addView(itemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The rows go inside a ScrollView so that a long list scrolls within the dialog.
        ScrollView scrollView = new ScrollView(mAct);
        scrollView.setLayoutParams(new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(layout);

        return scrollView;
    }

    public void show () {
        // Each call creates a new view and dialog and overwrites the field.
        dialog = new AlertDialog.Builder(mAct).setView(getCtListView()).create();
        dialog.show();
    }
}
