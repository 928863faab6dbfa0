/*
 * Lists draft spreadsheets stored in the app's private cgBox folder, newest first, in a vertical
 * RecyclerView. onCreate hands the directory scan to a background thread, which calls
 * listDraftPaths and posts the result back to the main looper, where the adapter and the
 * empty-state label are set. onDestroy interrupts that thread and drops pending posts, and each
 * posted block also checks that the activity is still alive before it touches views.
 */
package com.tordevik.maketable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;
import com.tordevik.maketable.adapter.CgListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ActivityStyler;

public class CgBoxActivity extends Activity {
    /**
     * A single worker runs scans one at a time off the UI thread; shutdownNow in onDestroy
     * interrupts it, and listDraftPaths checks for that interrupt.
     */
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_box);
        ActivityStyler.apply(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recycler_word = findViewById(R.id.recycler_word);
        TextView empty_text = findViewById(R.id.draft_load_status);
        recycler_word.setLayoutManager(new LinearLayoutManager(this));
        fileExecutor.execute(() -> {
            // 后台枚举草稿目录并按修改时间排序，结果回到主线程显示
            try {
                String dir = new File(CgBoxActivity.this.getFilesDir(), "cgBox").getAbsolutePath();
                List draftPaths = listDraftPaths(dir, ".xls");
                mainHandler.post(() -> {
                    // The scan can finish after the user has left, and posting to a finishing or
                    // destroyed activity would touch dead views.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    recycler_word.setAdapter(new CgListAdapter(CgBoxActivity.this, draftPaths));
                    // The label doubles as the empty-state message and is shown only when no
                    // drafts were found.
                    empty_text.setText("暂无草稿");
                    empty_text.setVisibility(draftPaths.isEmpty() ? View.VISIBLE : View.GONE);
                });
            } catch (Exception e) {
                // Catches the IllegalStateException from an unreadable directory; only the label
                // text changes here, and its visibility is left as it was.
                mainHandler.post(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        empty_text.setText("草稿加载失败，请返回后重试");
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        fileExecutor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Matching ignores case, and a suffix of ".xls" also accepts ".xlsx", so "Q1.XLSX" lowercases
     * to "q1.xlsx" and passes. A missing directory gives an empty list, while a null from
     * listFiles throws. On interruption, both checks return an empty list, because paths is filled
     * only after sorting.
     */
    public static List listDraftPaths(String dir, String suffix) {
        List paths = new ArrayList<>();
        File cgDir = new File(dir);
        if (!cgDir.exists()) {
            return paths;
        }
        String lower = suffix.toLowerCase(Locale.ROOT);
        File[] cgList = cgDir.listFiles((file, name) -> {
            String lowerName = name.toLowerCase(Locale.ROOT);
            return lowerName.endsWith(lower) || (".xls".equals(lower) && lowerName.endsWith(".xlsx"));
        });
        if (cgList == null) {
            throw new IllegalStateException("无法读取草稿目录");
        }
        List<FileEntry> entries = new ArrayList<>(cgList.length);
        for (File file : cgList) {
            if (Thread.currentThread().isInterrupted()) {
                return paths;
            }
            if (file.isFile()) {
                entries.add(new FileEntry(file));
            }
        }
        // Descending by timestamp, so a file modified at 2000 ms sorts before one at 1000 ms.
        entries.sort((first, second) -> Long.compare(second.lastModified, first.lastModified));
        for (FileEntry entry : entries) {
            if (Thread.currentThread().isInterrupted()) {
                return new ArrayList<>();
            }
            paths.add(entry.file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Reads lastModified once per file, so the comparator works on fixed values instead of
     * querying the file system on every comparison.
     */
    public static final class FileEntry {
        final File file;
        final long lastModified;

        public FileEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
        }
    }
}
