/*
 * Declares the callback the photo adapter uses to report selection changes and to read zoom scales
 * and titles; other methods manage view type, clearing and refresh.
 */
package app.photo.callback;

import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.PhotoItem;

import java.util.List;

public interface PhotoViewCallback {
    void updateSelection(PhotoItem photoItem);//更新已选择照片
    void clear();

    void setViewType(PhotoDemoActivity.ViewType viewType);//设置当前查看模式

    PhotoDemoActivity.ViewType getViewType();//获取当前查看模式

    void refresh();

    void setScalesAndTitles(List<Float> scales, List<String> titles);//设置照片缩放和标题

    List<Float> getScales();
    List<String> getTitles();
}
