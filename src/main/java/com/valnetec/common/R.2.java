package com.valnetec.common;

public final class R {
}
