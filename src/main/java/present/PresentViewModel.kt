package present

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Present

/** Gifts sent to the recording on screen, one value per incoming gift, shown by the gift banner. */
class PresentViewModel : BaseViewModel() {
    val presentFeed = MutableLiveData<Present>()

    fun onPresentReceived(present: Present) {
        Handler(Looper.getMainLooper()).post { presentFeed.value = present }
    }
}
