// Stand-in for the Baidu panorama SDK's MKGeneralListener (licence-check callback).
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
