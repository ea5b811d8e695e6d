// Stand-in for the login SDK's real-name information.
package com.ydtx.rhsdk.verify;

public class URealNameInfo {
}
