package com.fennotor;

final class FennoTorSdk$1 implements Runnable {
    @Override
    public void run() {
    }
}
