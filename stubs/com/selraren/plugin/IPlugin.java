// Stand-in for the maker's plugin library, which can't be had here: how the plugin talks back to
// the app.
package com.selraren.plugin;

public interface IPlugin {
	void sendPluginMessage(String data);
}
