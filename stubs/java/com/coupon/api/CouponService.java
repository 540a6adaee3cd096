// Stand-in for the coupon service that redeems the app's coupon codes (outside code that can't be
// had). It answers as for an unpaid coupon: every code is refused, except one a test's own call
// to accept() has issued.
package com.coupon.api;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class CouponService {
	private static final Set<String> issued = new HashSet<String>();

	private CouponService() {
	}

	/**
	 * Issues a code the service will accept once. Only tests call it.
	 */
	public static synchronized void accept(String code) {
		issued.add(normalize(code));
	}

	/**
	 * Redeems the code: true when the service accepts it; an accepted code is used up.
	 */
	public static synchronized boolean redeem(String code) {
		return issued.remove(normalize(code));
	}

	// Codes are compared without surrounding blanks and case.
	private static String normalize(String code) {
		return code.trim().toUpperCase(Locale.US);
	}
}
