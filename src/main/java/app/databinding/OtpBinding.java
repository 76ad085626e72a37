package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.utils.OtpEditText;

/**
 * Abstract holder for an OTP layout's four views. It has no bound variable.
 */
public abstract class OtpBinding extends o_2 {

  /**
   * Three of the parameters are TextViews, so callers must follow this parameter order exactly.
   */
  public OtpBinding(e_2 _bindingComponent, View _root, TextView descriptionText, TextView submitText, OtpEditText otpInput, TextView titleText) {
    super(0, _root, _bindingComponent);
    this.descriptionText = descriptionText;
    this.submitText = submitText;
    this.otpInput = otpInput;
    this.titleText = titleText;
  }

  public final TextView descriptionText;
  public final TextView titleText;
  public final TextView submitText;
  public final OtpEditText otpInput;
}
