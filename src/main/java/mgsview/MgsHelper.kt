package mgsview

import android.app.Application
import mgs.interactor.MgsInteractor2
import org.json.JSONObject
import timber.log.Timber

/** Takes the MGS service's game notices (feature name, MgsResult JSON) for the room interactor it is bound to. */
class MgsHelper {
    private var interactor: MgsInteractor2? = null

    fun init(interactor: MgsInteractor2) {
        this.interactor = interactor
    }

    fun onGameNotice(featureName: String, json: String, application: Application?, packageName: String?) {
        Timber.d("mgs game notice %s %s (%s)", featureName, json, packageName)
        // The game shows or hides the room's ball (its MgsResult's data): the interactor's float-ball visibility.
        if (featureName == "setFloatBallVisible") interactor?.onShareResult(JSONObject(json).optBoolean("data"))
    }
}
