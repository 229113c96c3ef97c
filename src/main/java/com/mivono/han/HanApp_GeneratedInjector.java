/*
 * Declares one method that injects into a HanApp instance; SingletonC implements it.
 */
package com.mivono.han;

public interface HanApp_GeneratedInjector {
  void injectHanApp(HanApp hanApp);
}
