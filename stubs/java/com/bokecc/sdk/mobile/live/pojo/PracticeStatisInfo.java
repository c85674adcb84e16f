// Stand-in for the BokeCC live SDK's PracticeStatisInfo (not served): the app uses it as a type only.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeStatisInfo {
}
