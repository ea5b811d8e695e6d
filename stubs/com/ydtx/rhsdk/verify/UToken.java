// Stand-in for the login SDK's token.
package com.ydtx.rhsdk.verify;

public class UToken {
}
