/*
 * Declares an empty model class with no fields or methods.
 */
package com.android.bjcr.model.community2;

public class CommunityModel {
}
