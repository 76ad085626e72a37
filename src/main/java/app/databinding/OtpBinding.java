package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.utils.OtpEditText;

/**
 * Abstract holder for an OTP layout's four views. It has no bound variable.
 */
public abstract class OtpBinding extends ViewDataBinding {

  /**
   * Three of the parameters are TextViews, so callers must follow this parameter order exactly.
   */
  public OtpBinding(DataBindingComponent _bindingComponent, View _root, TextView descriptionText, TextView submitText, OtpEditText otpInput, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.submitText = submitText;
    this.otpInput = otpInput;
    this.titleText = titleText;
    this.btnPasswordCancel = descriptionText;
    this.btnPasswordOk = submitText;
    this.edtOtp = otpInput;
    this.txtPasswordError = titleText;
  }

  public final TextView descriptionText;
  public final TextView titleText;
  public final TextView submitText;
  public final OtpEditText otpInput;

  /** The passcode dialog's buttons under their layout names. */
  public final TextView btnPasswordCancel;

  public final TextView btnPasswordOk;

  /** The code input (id passcode) and the error line (id txtPasswordError) under the names the room password dialog uses. */
  public final OtpEditText edtOtp;

  public final TextView txtPasswordError;
}
