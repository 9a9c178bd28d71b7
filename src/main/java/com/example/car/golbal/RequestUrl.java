package com.example.car.golbal;

/**
 * 网络请求接口标记 (所有地址都写在调用处)
 */
public interface RequestUrl {
}
