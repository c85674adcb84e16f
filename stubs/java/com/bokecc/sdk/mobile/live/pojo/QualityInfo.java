// Stand-in for the BokeCC live SDK's QualityInfo (not served): the app uses it as a type only.
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {
}
