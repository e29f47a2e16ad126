/*
 * Declares a loader of an Item task, with an optional refresh, and a listener hook.
 */
package app.data;

import models.Item;

import tasks.Task;

public interface DataSource {

    Task<Item> load(boolean refresh);

    void setListener(Listener listener);

}
