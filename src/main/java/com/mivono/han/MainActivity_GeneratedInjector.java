/*
 * Declares the injection method for MainActivity, which ActivityC implements.
 */
package com.mivono.han;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
