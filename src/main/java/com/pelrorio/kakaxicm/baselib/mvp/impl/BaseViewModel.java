package com.pelrorio.kakaxicm.baselib.mvp.impl;

import com.pelrorio.kakaxicm.baselib.mvp.LModel;

/**
 * @description: "baseModel 表面是一个公共的数据类型"
 */
public class BaseViewModel implements LModel {
}
