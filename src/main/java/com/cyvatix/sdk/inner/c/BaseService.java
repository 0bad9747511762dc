package com.cyvatix.sdk.inner.c;

/**
 * Base of the server services.
 */
public class BaseService {
}
