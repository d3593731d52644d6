// Stand-in for the Baidu location SDK's Address (only the administrative code is used).
package com.baidu.location;

public class Address {
    public String adcode;

    Address(String adcode) {
        this.adcode = adcode;
    }
}
