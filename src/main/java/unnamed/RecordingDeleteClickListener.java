/*
 * Handles a delete tap on one row of the panel's list. It stops playback if that row is playing
 * and, when asked, deletes the backing file named by the path once a "rec:" prefix is stripped. It
 * then removes the row, shifts the playing index, and saves and redraws the list.
 */
package unnamed;

import android.view.View;

import java.io.File;

public final class RecordingDeleteClickListener implements View.OnClickListener {
    public final TtsPanel mAdapter;
    public final boolean mDeleteFile;
    /**
     * The row is removed by this index, so it must still point at the same row when the click
     * arrives.
     */
    public final int mPosition;
    public final String mPath;

    public RecordingDeleteClickListener(TtsPanel adapter, int i, boolean z, String str) {
        mAdapter = adapter;
        mPosition = i;
        mDeleteFile = z;
        mPath = str;
    }

    @Override
    public final void onClick(View view) {
        String path = mPath;
        TtsPanel adapter = mAdapter;

        // 停止播放（如果正在播放该项）
        if (adapter.playingIndex == mPosition) {
            adapter.stopPlayback();
            // -1 marks that nothing is playing, which also stops the shift below from firing.
            adapter.playingIndex = -1;
        }

        // 如果需要，删除文件
        if (mDeleteFile) {
            try {
                String fileName = Splitter.removePrefix(path, "rec:");
                File file = new File(fileName);
                // The result of delete() is ignored, so the row is removed even if the file stays
                // on disk.
                file.delete();
            } catch (Exception e) {
                // 忽略删除失败
            }
        }

        // 从列表中移除
        adapter.items.remove(mPosition);
        // A row playing below the removed one moves up by one, and so does its index.
        if (adapter.playingIndex > mPosition) {
            adapter.playingIndex--;
        }
        // Saving and rendering run after the index shift, so both see the updated playing row.
        adapter.saveItems();
        adapter.renderItems();
    }
}
