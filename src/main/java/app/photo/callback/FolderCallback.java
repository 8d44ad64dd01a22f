/*
 * Declares a listener that receives grouped photo lists, folder lists and a request to show a
 * given view type starting at a first visible row.
 */
package app.photo.callback;

import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;

import java.util.LinkedHashMap;
import java.util.List;

public interface FolderCallback {
    void setGroups(LinkedHashMap<String, List<PhotoItem>> groups);
    void setFolders(List<ImageFolder> folders);
    void showViewAt(PhotoDemoActivity.ViewType viewType, int firstVisibleRow);
}
