package com.pelrorio.kakaxicm.baselib.mvp;

import java.io.Serializable;

/**
 * @description: " 表示这是一个数据层 "
 */
public interface LModel extends Serializable {
}
