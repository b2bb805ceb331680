// Stand-in for a Glide engine class as the app's build named it (engine.t); only its type is used.
package com.bumptech.glide.load.engine;

public class t {
}
