package com.jalvoria.changelogviewer;

/**
 * The host of a CouponFragment: told once a coupon code was accepted.
 */
public interface CouponResultListener {
	void finishWithResult();
}
