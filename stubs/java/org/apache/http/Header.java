package org.apache.http;

/**
 * Stand-in for Apache HttpComponents' response header type (httpclient is not on the build's
 * class path). The app only carries headers as a type in HttpResult; no member is called.
 */
public interface Header {
}
