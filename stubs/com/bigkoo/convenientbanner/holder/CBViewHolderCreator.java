// Stand-in for com.bigkoo.convenientbanner (not served): makes a Holder for each page of a ConvenientBanner.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
