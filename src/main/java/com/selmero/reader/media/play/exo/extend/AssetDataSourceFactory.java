/*
 * Supplies the media player with data sources that read files bundled in the app's assets. Each
 * createDataSource call builds a new AssetDataSource from the stored Context, so every request
 * gets its own reader.
 */
package com.selmero.reader.media.play.exo.extend;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;

/***
 * ExoPlayer的设计是基于模块化的，它的核心播放功能和格式解析、数据源读取都是由不同的模块和组件来处理的。
 * 在ExoPlayer中，媒体数据的读取是通过 DataSource 接口来实现的，不同的子类实现不同的数据源读取方式。
 * 为了让用户能够自定义数据源来满足自己的需求，ExoPlayer提供了 DataSource.Factory 接口来创建 DataSource 实例。
 * 因此，实现 DataSource.Factory 接口的主要目的就是为了创建自定义数据源的实例。
 * 实现 DataSource.Factory 接口后，ExoPlayer就可以将自定义数据源的实例和格式解析、渲染等模块集成在一起，从而实现灵活的播放控制。
 */

@UnstableApi
public class AssetDataSourceFactory implements DataSource.Factory{
    public final Context context;

    public AssetDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        return new AssetDataSource(context);
    }
}
