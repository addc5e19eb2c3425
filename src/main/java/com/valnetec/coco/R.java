package com.valnetec.coco;

public final class R {
}
