/*
 * Declares an empty final class with no fields or methods and no state.
 */
package com.mivono.han;

public final class HanApp_ComponentTreeDeps {
}
