package com.evrivel.ue4;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * The full-screen screen of a game in the game process. The engine draws into it and takes its
 * input; only one is attached to the engine at a time.
 */
public class GameActivity extends ComponentActivity {
    private static GameActivity current;

    public static GameActivity Get() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        if (!UECore.getInstance().isInitialized()) {
            UECore.getInstance().init(this);
        }
        UECore.getInstance().setAttachedActivity(this, this);
        UESurfaceView view = new UESurfaceView(this);
        view.setInGameActivity(true);
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
            UECore.getInstance().setAttachedActivity(null, null);
        }
        super.onDestroy();
    }
}
