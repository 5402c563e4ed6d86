package com.vivo.mobilead.model;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public class VLocation {
}
