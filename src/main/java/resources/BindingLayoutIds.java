package resources;

import com.talrotix.gpark.R;

/** Layout ids the view bindings read under this holder name; the values are the app's R. */
public final class BindingLayoutIds {
    public static final int viewListStatusLayout = R.layout.view_list_status_layout;
    public static final int viewLoading = R.layout.view_loading;
    public static final int viewMessageManager = R.layout.view_message_manager;
    public static final int viewMgsDanmuInput = R.layout.view_mgs_danmu_input;
    public static final int viewMgsExpand = R.layout.view_mgs_expand;
    public static final int viewMgsExpandFriend = R.layout.view_mgs_expand_friend;
    public static final int viewMgsExpandHorizontalTab = R.layout.view_mgs_expand_horizontal_tab;
}
