// Stand-in for the maker's unserved file picker: lists the files of one extension found under
// external storage and lets the user pick one from a list dialog.
package com.brabevel.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {

    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    /**
     * Answers result(true, "", [path]) for the picked file, or result(false, reason, null) when no
     * file has the extension. Only one file is picked, whatever the count.
     */
    public void choseFile(String extension, int count, boolean showHidden, final OnPickListener listener) {
        final List<String> paths = new ArrayList<>();
        findFiles(Environment.getExternalStorageDirectory(), "." + extension.toLowerCase(), showHidden, paths);
        if (paths.isEmpty()) {
            listener.result(false, "没有找到" + extension + "文件", null);
            return;
        }
        Collections.sort(paths);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        new AlertDialog.Builder(mContext).setTitle("请选择文件").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(true, "", Collections.singletonList(paths.get(which)));
            }
        }).show();
    }

    private void findFiles(File dir, String suffix, boolean showHidden, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isHidden() && !showHidden) {
                continue;
            }
            if (file.isDirectory()) {
                findFiles(file, suffix, showHidden, paths);
            } else if (file.getName().toLowerCase().endsWith(suffix)) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    public interface OnPickListener {
        void result(boolean isOK, String msg, List<String> selectList);
    }
}
