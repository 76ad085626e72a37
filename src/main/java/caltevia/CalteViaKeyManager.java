package caltevia;

import java.security.GeneralSecurityException;

import vi.h_2;

/**
 * Only gates construction on FIPS compatibility and keeps no key state.
 */
public final class CalteViaKeyManager implements h_2 {

  // Compatibility of this algorithm with FIPS mode.
  public static final si.b_2 fipsMode = si.b_2.ALGORITHM_NOT_FIPS;

  @SuppressWarnings("unused")
  public CalteViaKeyManager(vi.a_2 calteViaParams) throws GeneralSecurityException {
    // Refuse construction when FIPS mode forbids this algorithm.
    if (!fipsMode.isCompatible()) {
      throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }
  }
}
