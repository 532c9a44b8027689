package player;

import com.talrotix.gpark.R;

/** View ids the player bindings read under this holder name; the values are the app's R. */
public final class PlayerIdResources {
    public static final int accountStore = R.id.accountStore;
    public static final int playerLayoutId = R.id.playerLayoutId;
    public static final int textView1 = R.id.textView1;
    public static final int textView2 = R.id.textView2;
    public static final int textView3 = R.id.textView3;
    public static final int timeBar = R.id.timeBar;
}
