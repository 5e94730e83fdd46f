/*
 * Callback contract with two navigation actions: one takes an int id and a back-stack flag, the
 * other takes no arguments.
 */
package com.telvomex.bhojpuribirha.navigation;

public interface NavigationManager {

    void defaultFragment(int id, boolean addToBackStack);

    void favouriteFragment();
}
