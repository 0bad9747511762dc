package com.cyvatix.sdk.inner.base;

/**
 * Parameters of a payment; the panel does not pay, so it holds nothing yet.
 */
public class PayParam {
}
