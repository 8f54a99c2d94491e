/*
 * Runnable that closes the autocomplete suggestion drop-down on the fragment's name field when
 * run.
 */
package com.dralavia.fakecall.menu;

class DismissDropDownTask implements Runnable {
    final NewCallFragment fragment;

    DismissDropDownTask(NewCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nameInput.dismissDropDown();
    }
}
