// Stand-in for the maker's unserved view library: the signature names isRightSign takes.
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    alijia
}
