-- Art database shipped (gzipped) in the app's assets.
-- Build: sqlite3 artyfarty < artyfarty.sql
-- PRAGMA user_version is deliberately left at 0: DatabaseHelper opens the copied file with its
-- own version and must find nothing to upgrade.
--
-- Conventions used by the code in ArtDatabase:
--   * entity tables have "_id INTEGER PRIMARY KEY"; ids are all > 0 (getPainterIds and
--     getPaintersByInitial skip _id <= 0);
--   * link tables have no "_id", "name" or "image_url" column: getPainters selects a bare "_id"
--     and getPaintersByPainting a bare "image_url" over a join with a link table, so such a column
--     would make those queries ambiguous;
--   * painter.name is "Surname, Given names"; the app shows "Given names Surname";
--   * painter.genre is the painter's gender: 0 = man, 1 = woman;
--   * image_url is a Wikimedia Commons file name (no "File:" prefix), image_width/image_height
--     its pixel size; a painter without a portrait has image_url NULL and size 0 x 0;
--   * article_id is the English Wikipedia page id (curid), 0 = no article;
--   * dates are free text ("1642", "c. 1665"); a painting with a single date keeps it in
--     date_completed and leaves date_begun NULL;
--   * painting_width/painting_height are whole centimetres (the app shows "height x width");
--   * museum latitude/longitude are integer microdegrees (48.8606 -> 48860600).
--
-- Titles, dates, places, painting sizes and museum addresses are well-known public facts. The
-- Commons file names, their pixel sizes and the Wikipedia page ids were written down offline,
-- from memory, and have not been checked against the live sites: verify them before release.

BEGIN TRANSACTION;

-- Entities ------------------------------------------------------------------------------------

CREATE TABLE painting (
	_id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	date_begun TEXT,
	date_completed TEXT,
	painting_width INTEGER,
	painting_height INTEGER,
	image_url TEXT,
	image_width INTEGER,
	image_height INTEGER,
	article_id INTEGER
);

CREATE TABLE painter (
	_id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	date_of_birth TEXT,
	place_of_birth TEXT,
	date_of_death TEXT,
	place_of_death TEXT,
	image_url TEXT,
	image_width INTEGER,
	image_height INTEGER,
	article_id INTEGER,
	genre INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE museum (
	_id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	image_url TEXT,
	image_width INTEGER,
	image_height INTEGER,
	article_id INTEGER,
	street_address TEXT,
	postal_code TEXT,
	city TEXT,
	state TEXT,
	country TEXT,
	latitude INTEGER,
	longitude INTEGER,
	site_url TEXT
);

-- Lookups -------------------------------------------------------------------------------------

CREATE TABLE art_genre (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE medium (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE museum_type (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE nationality (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE period (_id INTEGER PRIMARY KEY, name TEXT);

-- Links ---------------------------------------------------------------------------------------

CREATE TABLE painting_painter (
	painting_id INTEGER NOT NULL,
	painter_id INTEGER NOT NULL,
	PRIMARY KEY (painting_id, painter_id)
);
CREATE INDEX painting_painter_painter_id ON painting_painter (painter_id);

CREATE TABLE painting_museum (
	painting_id INTEGER NOT NULL,
	museum_id INTEGER NOT NULL,
	PRIMARY KEY (painting_id, museum_id)
);
CREATE INDEX painting_museum_museum_id ON painting_museum (museum_id);

CREATE TABLE museum_museum_type (
	museum_id INTEGER NOT NULL,
	museum_type_id INTEGER NOT NULL,
	PRIMARY KEY (museum_id, museum_type_id)
);
CREATE INDEX museum_museum_type_museum_type_id ON museum_museum_type (museum_type_id);

CREATE TABLE painter_period (
	painter_id INTEGER NOT NULL,
	period_id INTEGER NOT NULL,
	PRIMARY KEY (painter_id, period_id)
);
CREATE INDEX painter_period_period_id ON painter_period (period_id);

CREATE TABLE painter_nationality (
	painter_id INTEGER NOT NULL,
	nationality_id INTEGER NOT NULL,
	PRIMARY KEY (painter_id, nationality_id)
);
CREATE INDEX painter_nationality_nationality_id ON painter_nationality (nationality_id);

CREATE TABLE painting_art_genre (
	painting_id INTEGER NOT NULL,
	art_genre_id INTEGER NOT NULL,
	PRIMARY KEY (painting_id, art_genre_id)
);
CREATE INDEX painting_art_genre_art_genre_id ON painting_art_genre (art_genre_id);

CREATE TABLE painting_medium (
	painting_id INTEGER NOT NULL,
	medium_id INTEGER NOT NULL,
	PRIMARY KEY (painting_id, medium_id)
);
CREATE INDEX painting_medium_medium_id ON painting_medium (medium_id);

CREATE TABLE painting_period (
	painting_id INTEGER NOT NULL,
	period_id INTEGER NOT NULL,
	PRIMARY KEY (painting_id, period_id)
);
CREATE INDEX painting_period_period_id ON painting_period (period_id);

-- Bookmarks (shipped empty; DatabaseInitializer carries the user's over on upgrade) -----------

CREATE TABLE painting_bookmark (painting_id INTEGER);
CREATE TABLE painter_bookmark (painter_id INTEGER);
CREATE TABLE museum_bookmark (museum_id INTEGER);

-- Lookup data ---------------------------------------------------------------------------------

INSERT INTO art_genre (_id, name) VALUES (1, 'Genre painting');
INSERT INTO art_genre (_id, name) VALUES (2, 'History painting');
INSERT INTO art_genre (_id, name) VALUES (3, 'Landscape');
INSERT INTO art_genre (_id, name) VALUES (4, 'Portrait');
INSERT INTO art_genre (_id, name) VALUES (5, 'Religious painting');

INSERT INTO medium (_id, name) VALUES (1, 'Oil on canvas');
INSERT INTO medium (_id, name) VALUES (2, 'Oil on panel');

INSERT INTO museum_type (_id, name) VALUES (1, 'Art museum');
INSERT INTO museum_type (_id, name) VALUES (2, 'National museum');

INSERT INTO nationality (_id, name) VALUES (1, 'Dutch');
INSERT INTO nationality (_id, name) VALUES (2, 'French');
INSERT INTO nationality (_id, name) VALUES (3, 'Italian');

INSERT INTO period (_id, name) VALUES (1, 'Baroque');
INSERT INTO period (_id, name) VALUES (2, 'Dutch Golden Age');
INSERT INTO period (_id, name) VALUES (3, 'Impressionism');

-- Museums -------------------------------------------------------------------------------------
-- (_id, name, image_url, image_width, image_height, article_id, street_address, postal_code,
--  city, state, country, latitude, longitude, site_url)

INSERT INTO museum VALUES (1, 'Mauritshuis',
	'Mauritshuis_The_Hague.jpg', 4000, 2667, 1011404,
	'Plein 29', '2511 CS', 'The Hague', 'South Holland', 'Netherlands',
	52080400, 4314300, 'https://www.mauritshuis.nl/');
INSERT INTO museum VALUES (2, 'Rijksmuseum',
	'Rijksmuseum_Amsterdam.jpg', 3600, 2400, 230185,
	'Museumstraat 1', '1071 XX', 'Amsterdam', 'North Holland', 'Netherlands',
	52360000, 4885200, 'https://www.rijksmuseum.nl/');
INSERT INTO museum VALUES (3, 'National Gallery',
	'National_Gallery_London_Trafalgar_Square.jpg', 4000, 2250, 61452,
	'Trafalgar Square', 'WC2N 5DN', 'London', 'England', 'United Kingdom',
	51508900, -128300, 'https://www.nationalgallery.org.uk/');
INSERT INTO museum VALUES (4, 'National Gallery of Art',
	'National_Gallery_of_Art_West_Building.jpg', 3000, 2000, 173946,
	'Constitution Avenue NW', '20565', 'Washington', 'District of Columbia', 'United States',
	38891300, -77020000, 'https://www.nga.gov/');
INSERT INTO museum VALUES (5, 'Musee d''Orsay',
	'Musee_d_Orsay_Paris.jpg', 4000, 3000, 212437,
	'1 Rue de la Legion d''Honneur', '75007', 'Paris', 'Ile-de-France', 'France',
	48860000, 2326600, 'https://www.musee-orsay.fr/');
-- The one museum shipped without a site_url, so the app's "no web site" path is exercised.
INSERT INTO museum VALUES (6, 'Uffizi Gallery',
	'Uffizi_Gallery_Florence.jpg', 3000, 4000, 225637,
	'Piazzale degli Uffizi 6', '50122', 'Florence', 'Tuscany', 'Italy',
	43767800, 11255300, NULL);

INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (1, 1);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (2, 1);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (2, 2);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (3, 1);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (3, 2);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (4, 1);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (4, 2);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (5, 1);
INSERT INTO museum_museum_type (museum_id, museum_type_id) VALUES (6, 1);

-- Painters ------------------------------------------------------------------------------------
-- (_id, name, date_of_birth, place_of_birth, date_of_death, place_of_death, image_url,
--  image_width, image_height, article_id, genre)
-- Vermeer (no known portrait) and Leyster ship without a portrait, so both the man and the
-- woman silhouettes are shown.

INSERT INTO painter VALUES (1, 'Vermeer, Johannes',
	'October 1632', 'Delft', 'December 1675', 'Delft',
	NULL, 0, 0, 16149, 0);
INSERT INTO painter VALUES (2, 'Rijn, Rembrandt van',
	'15 July 1606', 'Leiden', '4 October 1669', 'Amsterdam',
	'Rembrandt_van_Rijn_-_Self-Portrait_-_Google_Art_Project.jpg', 3000, 3841, 25835, 0);
INSERT INTO painter VALUES (3, 'Leyster, Judith',
	'July 1609', 'Haarlem', '10 February 1660', 'Heemstede',
	NULL, 0, 0, 1101373, 1);
INSERT INTO painter VALUES (4, 'Gentileschi, Artemisia',
	'8 July 1593', 'Rome', 'c. 1656', 'Naples',
	'Artemisia_Gentileschi_-_Self-Portrait_as_the_Allegory_of_Painting.jpg', 1600, 2095, 170574, 1);
INSERT INTO painter VALUES (5, 'Caravaggio, Michelangelo Merisi da',
	'29 September 1571', 'Milan', '18 July 1610', 'Porto Ercole',
	'Bild-Ottavio_Leoni,_Caravaggio.jpg', 1000, 1340, 7018, 0);
INSERT INTO painter VALUES (6, 'Monet, Claude',
	'14 November 1840', 'Paris', '5 December 1926', 'Giverny',
	'Claude_Monet_1899_Nadar_crop.jpg', 1200, 1600, 44000, 0);
INSERT INTO painter VALUES (7, 'Morisot, Berthe',
	'14 January 1841', 'Bourges', '2 March 1895', 'Paris',
	'Berthe_Morisot_1875.jpg', 800, 1040, 291373, 1);
INSERT INTO painter VALUES (8, 'Renoir, Pierre-Auguste',
	'25 February 1841', 'Limoges', '3 December 1919', 'Cagnes-sur-Mer',
	'Pierre-Auguste_Renoir,_uncropped_image.jpg', 1000, 1360, 61006, 0);

INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (1, 1);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (2, 1);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (3, 1);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (4, 3);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (5, 3);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (6, 2);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (7, 2);
INSERT INTO painter_nationality (painter_id, nationality_id) VALUES (8, 2);

INSERT INTO painter_period (painter_id, period_id) VALUES (1, 1);
INSERT INTO painter_period (painter_id, period_id) VALUES (1, 2);
INSERT INTO painter_period (painter_id, period_id) VALUES (2, 1);
INSERT INTO painter_period (painter_id, period_id) VALUES (2, 2);
INSERT INTO painter_period (painter_id, period_id) VALUES (3, 1);
INSERT INTO painter_period (painter_id, period_id) VALUES (3, 2);
INSERT INTO painter_period (painter_id, period_id) VALUES (4, 1);
INSERT INTO painter_period (painter_id, period_id) VALUES (5, 1);
INSERT INTO painter_period (painter_id, period_id) VALUES (6, 3);
INSERT INTO painter_period (painter_id, period_id) VALUES (7, 3);
INSERT INTO painter_period (painter_id, period_id) VALUES (8, 3);

-- Paintings -----------------------------------------------------------------------------------
-- (_id, name, date_begun, date_completed, painting_width, painting_height, image_url,
--  image_width, image_height, article_id)

INSERT INTO painting VALUES (1, 'Girl with a Pearl Earring', NULL, 'c. 1665', 39, 45,
	'1665_Girl_with_a_Pearl_Earring.jpg', 2000, 2282, 337785);
INSERT INTO painting VALUES (2, 'Girl with a Red Hat', 'c. 1665', '1666', 18, 23,
	'Vermeer_-_Girl_with_a_Red_Hat.jpg', 1600, 2027, 3044946);
INSERT INTO painting VALUES (3, 'The Night Watch', NULL, '1642', 454, 380,
	'The_Night_Watch_-_HD.jpg', 6000, 5021, 250573);
INSERT INTO painting VALUES (4, 'The Anatomy Lesson of Dr. Nicolaes Tulp', NULL, '1632', 217, 170,
	'Rembrandt_-_The_Anatomy_Lesson_of_Dr_Nicolaes_Tulp.jpg', 3000, 2349, 1093497);
-- The one painting shipped without a Wikipedia article.
INSERT INTO painting VALUES (5, 'The Merry Drinker', NULL, '1629', 85, 89,
	'Judith_Leyster_-_The_Merry_Drinker.jpg', 2000, 2094, 0);
INSERT INTO painting VALUES (6, 'The Proposition', NULL, '1631', 24, 31,
	'Judith_Leyster_-_The_Proposition.jpg', 1500, 1915, 20919433);
INSERT INTO painting VALUES (7, 'Judith Slaying Holofernes', NULL, 'c. 1620', 108, 147,
	'Artemisia_Gentileschi_-_Judith_Beheading_Holofernes_-_WGA8563.jpg', 1500, 2035, 2340529);
INSERT INTO painting VALUES (8, 'Self-Portrait as Saint Catherine of Alexandria', 'c. 1615', '1617', 69, 71,
	'Artemisia_Gentileschi_-_Self-Portrait_as_Saint_Catherine_of_Alexandria.jpg', 2000, 2070, 57347745);
INSERT INTO painting VALUES (9, 'Bacchus', NULL, 'c. 1596', 85, 95,
	'Caravaggio_-_Bacchus.jpg', 1800, 2012, 2326906);
INSERT INTO painting VALUES (10, 'The Supper at Emmaus', NULL, '1601', 196, 141,
	'Caravaggio_-_The_Supper_at_Emmaus.jpg', 3000, 2156, 2324915);
INSERT INTO painting VALUES (11, 'Woman with a Parasol - Madame Monet and Her Son', NULL, '1875', 81, 100,
	'Claude_Monet_-_Woman_with_a_Parasol_-_Madame_Monet_and_Her_Son_-_Google_Art_Project.jpg', 3000, 3704, 5566329);
INSERT INTO painting VALUES (12, 'The Magpie', '1868', '1869', 130, 89,
	'Claude_Monet_-_The_Magpie_-_Google_Art_Project.jpg', 4000, 2738, 18551618);
INSERT INTO painting VALUES (13, 'The Cradle', NULL, '1872', 46, 56,
	'Berthe_Morisot_-_The_Cradle_-_Google_Art_Project.jpg', 2500, 3043, 26314561);
INSERT INTO painting VALUES (14, 'The Harbor at Lorient', NULL, '1869', 73, 44,
	'Berthe_Morisot_-_The_Harbor_at_Lorient_-_Google_Art_Project.jpg', 4000, 2384, 41577210);
INSERT INTO painting VALUES (15, 'Bal du moulin de la Galette', NULL, '1876', 175, 131,
	'Pierre-Auguste_Renoir,_Le_Moulin_de_la_Galette.jpg', 3500, 2620, 3092436);
INSERT INTO painting VALUES (16, 'The Umbrellas', 'c. 1881', '1886', 115, 180,
	'Pierre-Auguste_Renoir_-_The_Umbrellas.jpg', 1800, 2825, 14289398);

INSERT INTO painting_painter (painting_id, painter_id) VALUES (1, 1);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (2, 1);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (3, 2);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (4, 2);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (5, 3);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (6, 3);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (7, 4);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (8, 4);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (9, 5);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (10, 5);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (11, 6);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (12, 6);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (13, 7);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (14, 7);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (15, 8);
INSERT INTO painting_painter (painting_id, painter_id) VALUES (16, 8);

INSERT INTO painting_museum (painting_id, museum_id) VALUES (1, 1);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (2, 4);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (3, 2);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (4, 1);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (5, 2);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (6, 1);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (7, 6);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (8, 3);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (9, 6);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (10, 3);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (11, 4);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (12, 5);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (13, 5);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (14, 4);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (15, 5);
INSERT INTO painting_museum (painting_id, museum_id) VALUES (16, 3);

INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (1, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (2, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (3, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (4, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (5, 1);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (6, 1);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (7, 2);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (7, 5);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (8, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (8, 5);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (9, 2);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (10, 2);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (10, 5);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (11, 4);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (12, 3);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (13, 1);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (14, 3);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (15, 1);
INSERT INTO painting_art_genre (painting_id, art_genre_id) VALUES (16, 1);

INSERT INTO painting_medium (painting_id, medium_id) VALUES (1, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (2, 2);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (3, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (4, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (5, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (6, 2);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (7, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (8, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (9, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (10, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (11, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (12, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (13, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (14, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (15, 1);
INSERT INTO painting_medium (painting_id, medium_id) VALUES (16, 1);

INSERT INTO painting_period (painting_id, period_id) VALUES (1, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (1, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (2, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (2, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (3, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (3, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (4, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (4, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (5, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (5, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (6, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (6, 2);
INSERT INTO painting_period (painting_id, period_id) VALUES (7, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (8, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (9, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (10, 1);
INSERT INTO painting_period (painting_id, period_id) VALUES (11, 3);
INSERT INTO painting_period (painting_id, period_id) VALUES (12, 3);
INSERT INTO painting_period (painting_id, period_id) VALUES (13, 3);
INSERT INTO painting_period (painting_id, period_id) VALUES (14, 3);
INSERT INTO painting_period (painting_id, period_id) VALUES (15, 3);
INSERT INTO painting_period (painting_id, period_id) VALUES (16, 3);

COMMIT;
