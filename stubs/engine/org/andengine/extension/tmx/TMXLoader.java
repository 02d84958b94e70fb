// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in of AndEngine's TMXLoader: reads a Tiled map asset (orthogonal, CSV layer data) for its
 * size, tile size, layers and tileset tile properties, and tells the listener of each tile that
 * has properties.
 */
public class TMXLoader {

	private final AssetManager mAssetManager;
	private final ITMXTilePropertiesListener mTMXTilePropertyListener;

	/**
	 * This stub ignores the texture manager, texture options and buffer manager and loads no
	 * tileset images, whereas AndEngine builds tileset textures from them.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		this.mAssetManager = pAssetManager;
		this.mTMXTilePropertyListener = pTMXTilePropertyListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(intAttribute(map, "width"), intAttribute(map, "height"));
			final HashMap<Integer, TMXProperties<TMXTileProperty>> tileProperties = readTileProperties(map);
			final NodeList layers = map.getElementsByTagName("layer");
			for (int l = 0; l < layers.getLength(); l++) {
				final Element layer = (Element) layers.item(l);
				final int columns = intAttribute(layer, "width");
				// Only CSV layer data is read here. Base64 data, compressed or not, which
				// AndEngine decodes, throws TMXLoadException in this stub.
				final String[] gids = layer.getElementsByTagName("data").item(0).getTextContent().trim().split("\\s*,\\s*");
				final TMXTile[][] tiles = new TMXTile[intAttribute(layer, "height")][columns];
				for (int i = 0; i < gids.length; i++) {
					final int gid = Integer.parseInt(gids[i]);
					if (gid != 0) {
						tiles[i / columns][i % columns] = new TMXTile(gid);
					}
				}
				final TMXLayer tmxLayer = new TMXLayer(layer.getAttribute("name"), tiles, intAttribute(map, "tilewidth"), intAttribute(map, "tileheight"));
				tmxTiledMap.getTMXLayers().add(tmxLayer);
				for (final TMXTile[] row : tiles) {
					for (final TMXTile tile : row) {
						if (tile != null && tileProperties.containsKey(tile.getGlobalTileID()) && this.mTMXTilePropertyListener != null) {
							this.mTMXTilePropertyListener.onTMXTileWithPropertiesCreated(tmxTiledMap, tmxLayer, tile, tileProperties.get(tile.getGlobalTileID()));
						}
					}
				}
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX map " + pAssetPath, e);
		}
	}

	/** The properties of the tileset tiles that have any, by global tile id. */
	private static HashMap<Integer, TMXProperties<TMXTileProperty>> readTileProperties(final Element pMap) {
		final HashMap<Integer, TMXProperties<TMXTileProperty>> tileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();
		final NodeList tilesets = pMap.getElementsByTagName("tileset");
		for (int s = 0; s < tilesets.getLength(); s++) {
			final Element tileset = (Element) tilesets.item(s);
			// Only tilesets embedded in the map give properties here. An external tileset file,
			// which AndEngine loads, adds none.
			final NodeList tiles = tileset.getElementsByTagName("tile");
			for (int t = 0; t < tiles.getLength(); t++) {
				final Element tile = (Element) tiles.item(t);
				final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
				final NodeList propertyList = tile.getElementsByTagName("property");
				for (int p = 0; p < propertyList.getLength(); p++) {
					final Element property = (Element) propertyList.item(p);
					properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
				}
				tileProperties.put(intAttribute(tileset, "firstgid") + intAttribute(tile, "id"), properties);
			}
		}
		return tileProperties;
	}

	private static int intAttribute(final Element pElement, final String pName) {
		return Integer.parseInt(pElement.getAttribute(pName));
	}

	public static interface ITMXTilePropertiesListener {

		public void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile, TMXProperties<TMXTileProperty> pTMXTileProperties);
	}
}
