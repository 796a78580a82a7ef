// A plain stand-in for Umeng's update answer (the update service is not rebuilt; there is never an update).
package com.umeng.update;

public class UpdateResponse {
}
