/*
 * Converts a claim response into a LixiClaimResult and feeds server timestamps into the shared
 * ClockSync. toClaimResult builds one clock hint from the response and attaches it to either a
 * Success or a BusinessError, depending on the success flag. syncClock records a sample only when
 * the server time yields a positive value. Both rely on parseServerTime, which maps any parsed
 * value of 0 or less to null.
 */
package lixi;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.fenmevik.karaoke.data.model.LixiDiamondPackage;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;

import app.binding.view.AppUtilsKt;
import app.binding.view.ClockSync;
import app.binding.view.TimeUtils;
import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.data.remote.response.LixiClaimV2Response;
import com.fenmevik.karaoke.data.remote.response.LixiClaimV2Reward;

import user.UserDetailFetcher;

public final class LixiClaimViewModel extends ListViewModel {
    public final UserDetailFetcher userRepository;
    public final MutableLiveData pendingState = new MutableLiveData();
    public final MutableLiveData<List<LixiDiamondPackage>> resultState = new MutableLiveData<>();
    public final MutableLiveData<List<LixiGiftPackage>> errorState = new MutableLiveData<>();

    public LixiClaimViewModel(UserDetailFetcher userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final void loadPage(int state) {
    }

    public static final LixiClaimResult toClaimResult(LixiClaimViewModel viewModel, LixiClaimV2Response response) {
        Long serverNowMs = parseServerTime(response.getServerNow());
        Long openAtMs = parseServerTime(response.getOpenAt());
        Long retryAfterMs = response.getRetryAfterMs();
        String requestId = response.getRequestId();
        LixiClaimClockHint clockHint = new LixiClaimClockHint(
                serverNowMs,
                openAtMs,
                retryAfterMs,
                requestId
        );
        // A successful response with no data yields a Success with a null reward; the message is
        // passed through unchanged.
        if (response.getSuccess()) {
            LixiClaimV2Reward reward = response.getData();
            return new LixiClaimResult.Success(reward != null ? new LixiClaimReward(
                    reward.getRewardId(),
                    reward.getType(),
                    reward.getValue(),
                    reward.getGiftId(),
                    reward.getGift(),
                    reward.getReceivedAt(),
                    reward.getLixiStatus()
            ) : null, clockHint, response.getMessage());
        }
        // Mask 8 overrides the 0 passed as httpCode, leaving it 0 either way. errorCode and
        // message come straight from the response.
        return new LixiClaimResult.BusinessError(
                response.getErrorCode(),
                clockHint,
                response.getMessage(),
                0,
                8,
                null
        );
    }

    public static final void syncClock(
            String source,
            String serverNow,
            long localClientTimeMs,
            long localElapsedRealtimeMs
    ) {
        Long serverNowMs = parseServerTime(serverNow);
        // A missing or non-positive server time is logged with its source and skipped, so this
        // method never adds a sample of 0 or less.
        if (serverNowMs == null) {
            AppUtilsKt.logMessage("[LixiClock] skip_sync source=" + source + " reason="
                    + "missing_server_now");
            return;
        }
        // The sample pairs the server time with both local clock readings taken by the caller.
        ClockSync.INSTANCE.addSample(
                serverNowMs,
                localClientTimeMs,
                source,
                localElapsedRealtimeMs
        );
    }

    public static Long parseServerTime(String value) {
        long parsed = TimeUtils.parseTimestamp(value);
        // For example, a parsed value of 0 or -1 becomes null, while 5000 is kept as a Long.
        return parsed > 0L ? parsed : null;
    }
}
