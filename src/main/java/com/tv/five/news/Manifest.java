/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.tv.five.news;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.appbazooka.tv5news.in.permission.C2D_MESSAGE";
  }
}
