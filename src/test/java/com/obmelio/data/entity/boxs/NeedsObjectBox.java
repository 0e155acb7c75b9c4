package com.obmelio.data.entity.boxs;

/** JUnit category of the tests that open a BoxStore: ObjectBox's native library is x86-64 only. */
public interface NeedsObjectBox {
}
